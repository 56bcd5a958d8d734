package app.settings;

import encoding.Key;

/** The two keys the style table takes over (under 2.999, the arc kept for examples). */
public interface Config {
    Key defaultKey = new Key("2.999.1");
    Key fallbackKey = new Key("2.999.2");
}
