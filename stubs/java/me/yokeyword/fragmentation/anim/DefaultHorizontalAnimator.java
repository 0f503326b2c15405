// Stand-in for Fragmentation's DefaultHorizontalAnimator: the horizontal transition style; not
// played by the stand-in (see FragmentAnimator).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
