// Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated name); the stand-in has no adapters.
package c.e.b.a.e.a;

public class ud {
}
