/*
 * Subclasses Gson's TypeToken so the full type List<NotificationsItem> is available at run time
 * for deserializing.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NotificationsListType extends TypeToken<List<NotificationsItem>> {
    public NotificationsListType(NoticeBoardResponseListener noticeBoardResponseListener) {
    }
}
