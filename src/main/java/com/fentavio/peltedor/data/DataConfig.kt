package com.fentavio.peltedor.data

/** Feed-wide settings that come with the story groups; the widget reads none of them yet. */
class DataConfig
