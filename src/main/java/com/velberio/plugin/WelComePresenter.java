/*
 * Holds the splash screen for three seconds, then tells the view to open the permission screen.
 * initData reads the first-run flag from preferences before the timer starts and clears it on the
 * first run. The timer's disposable is kept so onDestroy can cancel it if the view goes away
 * before the delay ends.
 */
package com.velberio.plugin;

import com.common.base.RxPresenter;
import com.common.utils.SPUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelComePresenter extends RxPresenter<WelComeContract.View> implements WelComeContract.Presenter {
  /**
   * Set in onSubscribe; cleared to null by onDestroy.
   */
  Disposable subscribe;
  
  public void initData() {
    // The default of true means that, when no value is stored, the launch counts as the first run.
    final boolean first = (Boolean)SPUtil.get(this.mContext, "user_first", true);
    // Emits once after 3000 ms and then completes on the main thread; only onComplete acts.
    Observable
      .timer(3000L, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<Long>() {
          public void onSubscribe(Disposable disposable) {
            WelComePresenter.this.subscribe = disposable;
          }
          
          public void onNext(Long tick) {}
          
          public void onError(Throwable throwable) {}
          
          public void onComplete() {
            // Both branches open the permission screen; only the first-run branch also clears the
            // flag.
            if (first) {
              SPUtil.put(WelComePresenter.this.mContext, "user_first", false);
              WelComePresenter.this.mView.toOpenPermissionInitBack();
            } else {
              WelComePresenter.this.mView.toOpenPermissionInitBack();
            } 
            WelComePresenter.this.subscribe.dispose();
          }
        });
  }
  
  public void onDestroy() {
    // Disposing before the timer fires means onComplete never runs, so no navigation reaches a
    // destroyed view.
    if (this.subscribe != null) {
      this.subscribe.dispose();
      this.subscribe = null;
    } 
  }
}
