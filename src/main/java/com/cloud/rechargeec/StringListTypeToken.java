/*
 * Gson type token for ArrayList<String>, so Gson builds that concrete list type.
 */
package com.cloud.rechargeec;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public  class StringListTypeToken extends  TypeToken<ArrayList<String>> {
}
