package app.styles;

import codec.StringDecoder;
import app.settings.Config;
import encoding.Key;

public interface Styles {

	// root

	public static Key rootKey = new Key(StringDecoder.decode("", ""));

	public static Key keyB = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyC = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyD = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyE = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyF = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyG = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyH = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyI = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyJ = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyK = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyL = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyM = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyN = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyO = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyP = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyQ = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyR = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyS = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyT = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyU = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyV = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyW = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyX = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyY = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyZ = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperA = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperB = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperC = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperD = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperE = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperF = rootKey.derive(StringDecoder.decode("", ""));
	public static Key keyUpperG = Config.defaultKey;
	public static Key keyUpperH = Config.fallbackKey;
	public static Key keyUpperI = new Key(StringDecoder.decode("", ""));
	public static Key keyUpperJ = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperK = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperL = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperM = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperN = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperO = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperP = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperQ = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperR = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperS = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperT = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperU = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperV = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperW = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperX = keyUpperI.derive(StringDecoder.decode("", ""));
	public static Key keyUpperY = keyUpperI.derive(StringDecoder.decode("", ""));
}
