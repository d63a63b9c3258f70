package com.cloud.rechargeec;

import java.util.List;

/**
 * The constructor ignores its argument. The class adds nothing beyond the List<UserListItem> type
 * argument.
 */
public class UserListTypeToken extends t5.a_2<List<UserListItem>> {
    public UserListTypeToken(UserListActivity.UserListCallback userListCallback) {
    }
}
