/*
 * Declares the contract for one animation behaviour of an extended floating action button:
 * building its animator set, its motion spec, animator listeners, change callbacks and the start,
 * end, change and cancel hooks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.animation.MotionSpec;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface MotionStrategy {

  AnimatorSet createAnimator();

  MotionSpec getMotionSpec();

  void setMotionSpec(MotionSpec spec);

  List<Animator.AnimatorListener> getListeners();

  void addChangedCallback(ExtendedFloatingActionButton.OnChangedCallback callbackWrapper);

  int getState();

  void onAnimationStart(Animator animator);

  boolean isRunning();

  void onAnimationEnd();

  void onChange();

  void cancel();
}
