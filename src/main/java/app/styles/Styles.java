/*
 * Holds a fixed table of ASN.1 object identifiers, all built once when the interface is first
 * initialized. Most entries hang under one of two roots. rootKey and keyUpperI are each parsed
 * from a decoded string, and each child appends one decoded arc to its root through BouncyCastle's
 * branch. Two entries instead reuse identifiers held by Config, so reading Styles also initializes
 * Config. Interface fields are implicitly static and final, so every entry is one constant shared
 * by all callers.
 */
package app.styles;

import codec.StringDecoder;
import app.settings.Config;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface Styles {

	// root

	public static ASN1ObjectIdentifier rootKey = new ASN1ObjectIdentifier(StringDecoder.decode("", ""));

	/**
	 * Interface fields are initialized in textual order, and a forward reference by simple name
	 * will not compile, so rootKey must stay above every key that branches from it. If a decoded
	 * arc is not valid, branch throws IllegalArgumentException. That aborts initialization of the
	 * whole interface with an ExceptionInInitializerError.
	 */
	public static ASN1ObjectIdentifier keyB = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyC = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyD = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyE = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyF = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyG = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyH = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyI = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyJ = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyK = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyL = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyM = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyN = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyO = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyP = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyQ = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyR = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyS = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyT = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyU = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyV = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyW = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyX = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyY = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyZ = rootKey.branch(StringDecoder.decode("", ""));
	/**
	 * The Upper names continue the same sequence under rootKey after keyZ and are built the same
	 * way.
	 */
	public static ASN1ObjectIdentifier keyUpperA = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperB = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperC = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperD = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperE = rootKey.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperF = rootKey.branch(StringDecoder.decode("", ""));
	/**
	 * Copies the reference held in Config.defaultKey at the moment Styles initializes, rather than
	 * branching from a root here.
	 */
	public static ASN1ObjectIdentifier keyUpperG = Config.defaultKey;
	/**
	 * Copies Config.fallbackKey the same way, when Styles initializes.
	 */
	public static ASN1ObjectIdentifier keyUpperH = Config.fallbackKey;
	/**
	 * A second, separate root parsed from its own decoded string, so the keys from keyUpperJ
	 * through keyUpperY below descend from it and not from rootKey.
	 */
	public static ASN1ObjectIdentifier keyUpperI = new ASN1ObjectIdentifier(StringDecoder.decode("", ""));
	/**
	 * Must stay below keyUpperI, for the same textual-order reason as the rootKey children.
	 */
	public static ASN1ObjectIdentifier keyUpperJ = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperK = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperL = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperM = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperN = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperO = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperP = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperQ = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperR = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperS = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperT = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperU = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperV = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperW = keyUpperI.branch(StringDecoder.decode("", ""));
	public static ASN1ObjectIdentifier keyUpperX = keyUpperI.branch(StringDecoder.decode("", ""));
	/**
	 * This is the last entry. A new one needs a branch call on the chosen root, placed after that
	 * root's declaration.
	 */
	public static ASN1ObjectIdentifier keyUpperY = keyUpperI.branch(StringDecoder.decode("", ""));
}
