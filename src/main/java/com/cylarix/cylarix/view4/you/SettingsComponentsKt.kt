/*
 * Shows up to three optional support strings as centered lines of text in a full-width column, and
 * includes a design-time preview.
 */
@file:JvmName("SettingsComponentsKt")

package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun SettingsSupportInfo(supportEmail: String?, supportPhone: String?, buildInfo: String?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null values are skipped, so each line appears only when it is given. The lines always
        // come in the order build info, email, phone.
        buildInfo?.let {
            Text(it)
        }

        supportEmail?.let {
            Text(it)
        }

        supportPhone?.let {
            Text(it)
        }
    }
}

/**
 * Renders the column in the IDE preview with all three values set, so all three lines show.
 */
@Preview
@Composable
fun SettingsInfoPreview() {
    SettingsSupportInfo(
        supportEmail = "support@company.example",
        supportPhone = "1234455666",
        buildInfo = "Acme v.6999 672 Production"
    )
}
