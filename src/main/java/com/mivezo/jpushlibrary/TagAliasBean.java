/*
 * Holds one alias or tag request for TagAliasOperatorHelper.handleAction. There, isAliasAction
 * picks alias or tag calls and action picks set or delete.
 */
package com.mivezo.jpushlibrary;

import java.util.Set;

/**
 * 别名、标签操作参数
 */
public class TagAliasBean {

  /**
   * 操作类型：2 设置，3 删除
   */
  private int action;
  /**
   * Read only when an alias is set; alias deletes ignore it.
   */
  private String alias;
  /**
   * Read for both tag set and tag delete.
   */
  private Set<String> tags;
  /**
   * true 为别名操作，false 为标签操作
   */
  private boolean isAliasAction;

  public int getAction() {
    return action;
  }

  public void setAction(int action) {
    this.action = action;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public Set<String> getTags() {
    return tags;
  }

  public void setTags(Set<String> tags) {
    this.tags = tags;
  }

  public boolean isAliasAction() {
    return isAliasAction;
  }

  public void setAliasAction(boolean aliasAction) {
    isAliasAction = aliasAction;
  }

}
