package com.cloud.rechargeec;

import java.util.List;

/**
 * Captures List<UserSettingItem> as the generic argument of its supertype.
 */
public class UserSettingListType extends t5.a_2<List<UserSettingItem>> {
  public UserSettingListType(UserSettingsResponseListener userSettingsResponseListener) {
    super();
  }
}
