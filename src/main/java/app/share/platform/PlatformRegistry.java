/*
 * Registry that maps names to SEC elliptic curve identifiers and resolves them to curve
 * parameters. A static block registers fifteen curves into two Hashtables, one for each direction;
 * findByName uppercases its input, looks up the identifier and hands it to Bouncy Castle's
 * SECNamedCurves for the parameters.
 */
package app.share.platform;

import codec.StringDecoder;

import java.util.Hashtable;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.util.Strings;

public class PlatformRegistry {

    static final Hashtable nameToPlatform = new Hashtable();
    static final Hashtable platformToName = new Hashtable();

    static { //注册
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect571r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect409r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect283r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect233r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect163r2);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect571k1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect409k1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect283k1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect233k1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.sect163k1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.secp521r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.secp384r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.secp256r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.secp224r1);
        register(StringDecoder.a("", ""), SECObjectIdentifiers.secp192r1);
    }

    /**
     * Hashtable.put replaces an existing entry, so registering a name twice keeps the later
     * identifier.
     */
    static void register(String platformName, ASN1ObjectIdentifier platform) {
        nameToPlatform.put(platformName, platform);
        platformToName.put(platform, platformName);
    }

    public static X9ECParameters findByName(String name) {
        // Lookup uses the uppercased input, so a registered name can match only if it equals its
        // own uppercase form; a name containing lowercase letters is never found.
        ASN1ObjectIdentifier platform = (ASN1ObjectIdentifier) nameToPlatform.get(Strings.toUpperCase(name));
        if (platform != null) {
            return findByPlatform(platform);
        }
        // Unknown names return null rather than throwing.
        return null;
    }

    public static X9ECParameters findByPlatform(ASN1ObjectIdentifier platform) {
        return SECNamedCurves.getByOID(platform);
    }
}
