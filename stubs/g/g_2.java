// Shim: androidx.transition.TransitionValuesMaps (merged by R8 with the item_upload_folder row views) under the obfuscated
// name g.g_2: four untyped slots, cast by every reader.
package g;

public final class g_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
