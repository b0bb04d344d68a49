/*
 * AsyncTask whose three callbacks forward to overloads that also take a weakly held target, and
 * only while that target is still reachable; once it is collected, the work and the callbacks are
 * skipped.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class BaseWeakAsyncTsk<Params, Progress, Result, WeakTarget>
        extends AsyncTask<Params, Progress, Result> {

    private WeakReference<WeakTarget> weakReference;

    public BaseWeakAsyncTsk(WeakTarget target) {
        weakReference = new WeakReference<>(target);
    }

    @Override
    protected void onPreExecute() {
        if (weakReference.get() != null) {
            onPreExecute(weakReference.get());
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (weakReference.get() != null) {
            onPostExecute(weakReference.get(), result);
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        // Runs on the background thread; a collected target yields a null result, and
        // onPostExecute then forwards nothing because it checks the target again.
        if (weakReference.get() != null) {
            return doInBackground(weakReference.get(), params);
        }
        return null;
    }

    protected abstract void onPreExecute(WeakTarget target);

    protected abstract Result doInBackground(WeakTarget target, Params... params);

    protected abstract void onPostExecute(WeakTarget target, Result result);


}
