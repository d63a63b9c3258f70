/*
 * Gson type token for List<UserSettingItem>, so a JSON array can be deserialized into that generic
 * list type.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class UserSettingListType extends TypeToken<List<UserSettingItem>> {
  public UserSettingListType(UserSettingsResponseListener userSettingsResponseListener) {
    super();
  }
}
