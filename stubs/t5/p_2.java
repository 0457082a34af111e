// Shim: merged by R8 under the obfuscated name t5.p_2 (its static members are gone). As a type it stands for
// EmojiCompat.MetadataRepoLoaderCallback / TransitionPropagation.
package t5;

public abstract class p_2 {
}
