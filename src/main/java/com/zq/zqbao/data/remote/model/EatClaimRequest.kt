package com.zq.zqbao.data.remote.model

/** Body of app/eat/claim: the meal and "claim" or "abandon". */
data class EatClaimRequest(val mealKey: String, val action: String)
