/*
 * Gson type token for a base response wrapping a joke list.
 */
package com.alvaza.joke.core.joke

import com.alvaza.joke.bean.JokeBean
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean

class JokeBeanType : TypeToken<BaseBean<MutableList<JokeBean>>>()
