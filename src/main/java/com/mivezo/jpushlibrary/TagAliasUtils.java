/*
 * Turns alias and tag requests into TagAliasBean objects and hands them to the
 * TagAliasOperatorHelper singleton together with a fixed sequence number. Each of the four public
 * calls maps to one action (set or delete) and one sequence constant, so two calls of the same
 * kind reuse the same number. The shared instance from getInstance keeps only the application
 * context. Any later context passed to getInstance is ignored once the instance exists.
 */
package com.mivezo.jpushlibrary;

import android.content.Context;

import java.util.Set;

/**
 * 极光别名、标签封装
 */
public class TagAliasUtils {

  /**
   * 别名、标签操作序列
   */
  private final static int SEQUENCE_SET_ALIAS = 0x100;
  private final static int SEQUENCE_SET_TAGS = 0x101;
  private final static int SEQUENCE_DELETE_ALIAS = 0x102;
  private final static int SEQUENCE_DELETE_TAGS = 0x103;
  private Context mContext;
  private static TagAliasUtils mInstance;

  public TagAliasUtils(Context context) {
    // Only the application context is kept, so the static instance never holds on to an Activity
    // that was passed in.
    this.mContext = context.getApplicationContext();
  }

  public static TagAliasUtils getInstance(Context context) {
    if (mInstance == null) {
      synchronized (TagAliasUtils.class) {
        if (mInstance == null) {
          mInstance = new TagAliasUtils(context);
        }
      }
    }
    return mInstance;
  }

  /**
   * 设置别名
   */
  public void setAlias(String alias) {
    handleAliasOrTags(true, TagAliasOperatorHelper.ACTION_SET, alias, null, SEQUENCE_SET_ALIAS);
  }

  /**
   * 设置标签
   */
  public void setTags(Set<String> tags) {
    handleAliasOrTags(false, TagAliasOperatorHelper.ACTION_SET, null, tags, SEQUENCE_SET_TAGS);
  }

  /**
   * 删除别名
   */
  public void deleteAlias(String alias) {
    handleAliasOrTags(true, TagAliasOperatorHelper.ACTION_DELETE, alias, null, SEQUENCE_DELETE_ALIAS);
  }

  /**
   * 删除标签
   */
  public void deleteTags(Set<String> tags) {
    handleAliasOrTags(false, TagAliasOperatorHelper.ACTION_DELETE, null, tags, SEQUENCE_DELETE_TAGS);
  }

  /**
   * Exactly one of alias or tags is copied into the bean, chosen by isAlias. The other stays
   * unset, and the alias-action flag records which one the helper should read.
   */
  private void handleAliasOrTags(boolean isAlias, int action, String alias, Set<String> tags, int sequence) {
    TagAliasBean bean = new TagAliasBean();
    bean.setAction(action);
    if (isAlias) {
      bean.setAlias(alias);
    } else {
      bean.setTags(tags);
    }
    bean.setAliasAction(isAlias);
    TagAliasOperatorHelper.getInstance().handleAction(mContext, sequence, bean);
  }

}
