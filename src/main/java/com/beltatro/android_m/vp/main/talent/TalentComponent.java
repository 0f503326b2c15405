/*
 * Declares the talent screens' component: it builds objects from TalentModule and takes the rest
 * from AppComponent, and ActivityScope ties its cached bindings to one component instance. Each
 * inject overload fills the injectable fields of one activity or fragment type, so the caller must
 * use the overload matching the target's class.
 */
package com.beltatro.android_m.vp.main.talent;

import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.vp.main.talent.activity.CommentActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareActivity;
import com.beltatro.android_m.vp.main.talent.activity.TalentShareDetailActivity;
import com.beltatro.android_m.vp.main.talent.fragment.AttentionFragment;
import com.beltatro.android_m.vp.main.talent.fragment.EditPublishFragment;
import com.beltatro.android_m.vp.main.talent.fragment.TalentListFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = TalentModule.class, dependencies = AppComponent.class)
public interface TalentComponent {
    void inject(TalentListFragment fragment);

    void inject(CommentActivity activity);

    void inject(TalentShareActivity activity);

    void inject(TalentShareDetailActivity activity);

    void inject(EditPublishFragment fragment);

    void inject(AttentionFragment fragment);
}
