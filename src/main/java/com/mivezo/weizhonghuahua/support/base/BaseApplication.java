/*
 * Process-wide application object. onCreate publishes itself as a static singleton, records the
 * main thread id and a main-thread Handler, and starts the push, analytics and X5 web core
 * libraries. A static initializer sets the default header and footer for every SmartRefreshLayout
 * before any instance exists. It also keeps a Stack of live activities that BaseActivity fills in
 * onCreate and empties in onDestroy; the finish, top-activity and exit helpers read that stack.
 * Most helpers catch any exception, print it, and then do nothing or return null, false or an
 * empty string.
 */
package com.mivezo.weizhonghuahua.support.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.mivezo.weizhonghuahua.R;
import com.mivezo.weizhonghuahua.support.utils.DebugLog;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class BaseApplication extends Application {

    /**
     * Stays -1 until onCreate runs.
     */
    private static int mMainThreadId = -1;
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApplication singleton;
    // 主线程的Handler
    private static Handler mMainThreadHandler;
    // Activity堆栈管理
    private Stack<Activity> stackActivity;

    public static BaseApplication getInstance() {
        return singleton;
    }

    static {
        // Runs when the class is loaded, before onCreate, so the creators are in place before any
        // refresh layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.textGray);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that later init calls, such as preInit via getInstance, see a non-null
        // instance. The Handler below is created here on the main thread, so it posts to the main
        // looper.
        singleton = this;
        // 主线程的ID
        mMainThreadId = android.os.Process.myTid();
        // 主线程的Handler
        mMainThreadHandler = new Handler();


        JPushInterface.setDebugMode(false); // 关闭日志
        JPushInterface.init(this); // 初始化 JPush

        //初始化友盟统计
        UMConfigure.setLogEnabled(false);
        // Only pre-initialises analytics, passing null for the second and third arguments.
        UMConfigure.preInit(BaseApplication.getInstance(), null, null);

        //初始化X5内核加载：
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback(){
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，arg0為true時表示X5內核加載成功;
                // 否則表示X5內核加載失敗，會自動切換到系統內核
                DebugLog.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Starts loading the X5 core and reports the outcome through cb, which only logs it.
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * 获得主线程的Handler
     */
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }


    /**
     * 添加Activity进堆栈
     *
     * @param activity 添加Activity进stack
     */
    public void addActivity(Activity activity) {
        if (stackActivity == null) {
            stackActivity = new Stack<Activity>();
        }
        // Duplicates are not checked. Because BaseActivity adds each instance in onCreate, the
        // last element is the most recently created activity that is still registered.
        stackActivity.add(activity);
    }

    /**
     * 移除Activity堆栈
     *
     * @param activity 移除Activity堆栈
     */
    public void removeActivity(Activity activity) {
        try {
            // Removes the first matching reference. A null stack only prints the exception.
            stackActivity.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 返回当前activity
     *
     * @return 当前activity
     */
    public Activity getCurrentActivity() {
        try {
            // lastElement throws on an empty stack and a null stack throws as well; both cases
            // return null.
            return stackActivity.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 结束指定Activity
     *
     * @param clz 结束指定Activity
     */
    public void finishActivity(Class<?> clz) {
        // Finishes only the first entry, from the bottom, whose class is exactly clz; subclasses
        // do not match. The loop breaks right after the removal so the for-each iterator is not
        // advanced over the changed stack.
        try {
            for (Activity activity : stackActivity) {
                if (activity.getClass().equals(clz)) {
                    stackActivity.remove(activity);
                    activity.finish();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        try {
            // Finishes every entry and then clears the stack in one step, because removing entries
            // inside the for-each loop would break its iterator.
            for (Activity activity : stackActivity) {
                if (activity != null) {
                    activity.finish();
                }
            }
            stackActivity.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束指定Activity的其他Activity
     */
    public void finishExceptActivity(Class<?> clz) {
        try {
            // Uses the iterator's own remove so entries can be dropped during the loop. Every
            // activity whose class is not exactly clz is removed and finished.
            Iterator<Activity> iterator = stackActivity.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity != null && !activity.getClass().equals(clz)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            // Finishes all activities, kills every listed process other than this one, then kills
            // its own process and calls System.exit(0).
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) this
                    .getSystemService(ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> list = activityMgr.getRunningAppProcesses();
            for (RunningAppProcessInfo apinfo : list) {
                if (android.os.Process.myPid() != apinfo.pid) {
                    android.os.Process.killProcess(apinfo.pid);
                }
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean appIsForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) this
                    .getSystemService(ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> list = activityManager
                    .getRunningAppProcesses();
            for (RunningAppProcessInfo appProcess : list) {
                // Returns true only when a process with this exact package name is at
                // IMPORTANCE_FOREGROUND. It returns false when none matches or an exception
                // occurs.
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取堆栈最上层的activity
     */
    public String topActivityName() {
        try {
            // Full class name of the last-added activity; empty string when the stack is empty or
            // not yet created.
            return stackActivity.lastElement().getClass().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Activity topActivity() {
        try {
            // Same lookup as getCurrentActivity; returns null when the stack is empty or missing.
            return stackActivity.lastElement();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Set to true by BaseActivity when SplashActivity is created. It resets to false only in a new
     * process, which is what triggers the redirect to SplashActivity.
     */
    public static boolean isNormal = false;

}
