package com.app.feature.novel

/** The audience a ranking request is made for; the repository sends it as ALL, MALE or FEMALE. */
enum class RankingGender { All, Male, Female }
