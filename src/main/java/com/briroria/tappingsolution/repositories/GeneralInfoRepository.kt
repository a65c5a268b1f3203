package com.briroria.tappingsolution.repositories

/** The general-info repository under the name its users take it by. */
typealias GeneralInfoRepository = GeneralInfoRepositoryImpl
