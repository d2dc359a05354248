package com.eltevik.torrentfinder.settings

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity()
