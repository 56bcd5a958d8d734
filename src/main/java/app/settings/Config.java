/*
 * Two fixed object identifiers, parsed once when the interface is first used and shared as
 * constants.
 */
package app.settings;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** The two keys the style table takes over (under 2.999, the arc kept for examples). */
public interface Config {
    ASN1ObjectIdentifier defaultKey = new ASN1ObjectIdentifier("2.999.1");
    ASN1ObjectIdentifier fallbackKey = new ASN1ObjectIdentifier("2.999.2");
}
