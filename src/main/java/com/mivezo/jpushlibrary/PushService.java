/*
 * Subclasses the push SDK's JCommonService and adds nothing of its own.
 */
package com.mivezo.jpushlibrary;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{
}
