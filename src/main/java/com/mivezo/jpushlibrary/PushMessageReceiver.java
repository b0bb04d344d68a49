/*
 * Receives JPush tag and alias operation results and hands each to the shared
 * TagAliasOperatorHelper, which drops the pending request cached under the result's sequence. The
 * parent receiver's default handling runs after that.
 */
package com.mivezo.jpushlibrary;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送消息接收，别名、标签结果交给 TagAliasOperatorHelper
 */
public class PushMessageReceiver extends JPushMessageReceiver {

  @Override
  public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
    super.onTagOperatorResult(context, jPushMessage);
  }

  @Override
  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    super.onAliasOperatorResult(context, jPushMessage);
  }

}
