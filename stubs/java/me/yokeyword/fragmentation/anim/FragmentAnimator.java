// Stand-in for Fragmentation's FragmentAnimator: names the transition style a screen asks for.
// The stand-in's fragment transactions are not animated (screens change at once), so it carries
// no animation of its own.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
