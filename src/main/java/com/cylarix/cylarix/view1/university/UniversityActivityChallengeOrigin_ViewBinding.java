/*
 * Connects the four menu fields of UniversityActivityChallengeOrigin, the two clickable rows and
 * their labels, to views in the layout after the parent binding has filled the inherited fields.
 * unbind clears these four and then lets the parent clear its own, which keeps the release order
 * the reverse of binding.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UniversityActivityChallengeOrigin_ViewBinding extends UniversityActivity_ViewBinding {
  private UniversityActivityChallengeOrigin target;

  public UniversityActivityChallengeOrigin_ViewBinding(UniversityActivityChallengeOrigin target) {
    // Without an explicit root, the window's decor view is searched, so the content view has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UniversityActivityChallengeOrigin_ViewBinding(UniversityActivityChallengeOrigin target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, so a layout
    // lacking one of the four rows or labels fails at once.
    target.layoutChallengeMenu1Challenges = Utils.findRequiredViewAsType(source, R.id.layoutChallengeMenu1Challenges, "field 'layoutChallengeMenu1Challenges'", LinearLayout.class);
    target.txtChallenge = Utils.findRequiredViewAsType(source, R.id.txtChallenge, "field 'txtChallenge'", TextView.class);
    target.layoutChallengeMenu2Curriculum = Utils.findRequiredViewAsType(source, R.id.layoutChallengeMenu2Curriculum, "field 'layoutChallengeMenu2Curriculum'", LinearLayout.class);
    target.txtCurriculum = Utils.findRequiredViewAsType(source, R.id.txtCurriculum, "field 'txtCurriculum'", TextView.class);
  }

  @Override
  public void unbind() {
    UniversityActivityChallengeOrigin target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a second call throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutChallengeMenu1Challenges = null;
    target.txtChallenge = null;
    target.layoutChallengeMenu2Curriculum = null;
    target.txtCurriculum = null;

    super.unbind();
  }
}
