/*
 * Sends JPush alias and tag requests, each keyed by a sequence number the caller chooses, and
 * tracks each request until its result arrives. handleAction caches the bean under its sequence
 * before calling JPushInterface. The result callbacks, relayed from PushMessageReceiver, remove
 * the entry whose key matches the result's sequence.
 */
package com.mivezo.jpushlibrary;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光别名、标签操作处理
 */
public class TagAliasOperatorHelper {

  /**
   * 设置
   */
  final static int ACTION_SET = 2;
  /**
   * 删除
   */
  final static int ACTION_DELETE = 3;
  private static TagAliasOperatorHelper mInstance;
  /**
   * 未返回结果的操作，按序列保存
   */
  private final SparseArray<TagAliasBean> setActionCache = new SparseArray<>();

  private TagAliasOperatorHelper() {
  }

  public static TagAliasOperatorHelper getInstance() {
    if (mInstance == null) {
      synchronized (TagAliasOperatorHelper.class) {
        if (mInstance == null) {
          mInstance = new TagAliasOperatorHelper();
        }
      }
    }
    return mInstance;
  }

  /**
   * 按操作类型调用极光别名、标签接口
   */
  public void handleAction(Context context, int sequence, TagAliasBean bean) {
    // The bean is cached before the call, and reusing a sequence replaces the earlier bean. An
    // action other than 2 or 3 is still cached but sends nothing, so its entry stays until
    // something else removes that sequence.
    setActionCache.put(sequence, bean);
    if (bean.isAliasAction()) {
      if (bean.getAction() == ACTION_SET) {
        JPushInterface.setAlias(context, sequence, bean.getAlias());
      } else if (bean.getAction() == ACTION_DELETE) {
        JPushInterface.deleteAlias(context, sequence);
      }
    } else {
      if (bean.getAction() == ACTION_SET) {
        JPushInterface.setTags(context, sequence, bean.getTags());
      } else if (bean.getAction() == ACTION_DELETE) {
        JPushInterface.deleteTags(context, sequence, bean.getTags());
      }
    }
  }

  /**
   * 标签操作结果
   */
  public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    // A sequence that is not in the cache leaves the cache unchanged.
    setActionCache.remove(jPushMessage.getSequence());
  }

  /**
   * 别名操作结果
   */
  public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    setActionCache.remove(jPushMessage.getSequence());
  }

}
