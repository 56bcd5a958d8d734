/*
 * Turns a curve name or dotted OID string into an ECNamedCurveParameterSpec by trying four Bouncy
 * Castle lookups in order: CustomNamedCurves by name, then by OID, then ECNamedCurveTable by name,
 * then by OID. The first non-null result is used, and null is returned if every lookup misses.
 */
package app.resolve;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

public class Resolver {
    public static ECNamedCurveParameterSpec resolve(String url) {
        X9ECParameters entry = CustomNamedCurves.getByName(url);
        if (entry == null) {
            try {
                // An IllegalArgumentException from building the ASN1ObjectIdentifier or from the lookup is ignored, so
                // the next lookup still runs.
                entry = CustomNamedCurves.getByOID(new ASN1ObjectIdentifier(url));
            }
            catch (IllegalArgumentException e) {}
            if (entry == null) {
                entry = ECNamedCurveTable.getByName(url);
                if (entry == null) {
                    // A string that is not valid OID syntax makes the constructor throw here; the
                    // catch leaves entry null, so the method returns null.
                    try {
                        entry = ECNamedCurveTable.getByOID(new ASN1ObjectIdentifier(url));
                    }
                    catch (IllegalArgumentException expected) {}
                }
            }
        }

        // The spec is named with the input string exactly as given, so a lookup by OID yields a
        // spec whose name is that OID text.
        return entry == null ? null :
                new ECNamedCurveParameterSpec(
                        url,
                        entry.getCurve(),
                        entry.getG(),
                        entry.getN(),
                        entry.getH(),
                        entry.getSeed()
                );
    }

}
