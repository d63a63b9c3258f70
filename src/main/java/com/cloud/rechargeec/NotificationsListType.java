package com.cloud.rechargeec;

import java.util.List;

/**
 * Its type argument is the list shape that NoticeBoardResponseListener parses the notice board
 * array into.
 */
public class NotificationsListType extends t5.a_2<List<NotificationsItem>> {
    public NotificationsListType(NoticeBoardResponseListener noticeBoardResponseListener) {
    }
}
