package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Spa
import androidx.compose.material.icons.sharp.Apartment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.MissionStatement
import com.cylarix.cylarix.network2.MissionStatementType
import com.cylarix.cylarix.view4.ComposeBrandHelper

@Composable
fun MissionStatementIcon(mission: MissionStatement) {
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    // Any other type draws nothing and takes no space.
    when (mission.type) {
        // All three branches use the same 5dp top padding and 30dp size, so the icon lines up
        // whichever type is shown.
        MissionStatementType.Company -> Icon(imageVector = Icons.Sharp.Apartment, contentDescription = "Company Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), tint = brandingColor)
        // SrcIn keeps the drawable's alpha shape but replaces its colours with the branding
        // colour, so this image matches the tinted icons of the other two types.
        MissionStatementType.Personal -> Image(painter = painterResource(R.drawable.svg_burger_mission_statement2), contentDescription = "My Personal Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), colorFilter = ColorFilter.tint(brandingColor, blendMode = BlendMode.SrcIn))
        MissionStatementType.Wellness -> Icon(imageVector = Icons.Outlined.Spa, contentDescription = "Wellness Mission Icon", modifier = Modifier.padding(top = 5.dp).size(30.dp), tint = brandingColor)
        else -> { }
    }
}

@Composable
fun YouScreenBottomRow(vectorImage: ImageVector, rowText: String, onClick: () -> Unit ) {
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    // Padding comes before clickable, so the 25dp side margins fall outside the tap area.
    // SpaceBetween pushes the chevron to the far end of the row.
    Row(modifier = Modifier.height(65.dp).fillMaxWidth().padding(horizontal = 25.dp).clickable { onClick() }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier.fillMaxHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = vectorImage, contentDescription = "You Screen Bottom Row Icon", modifier = Modifier.size(30.dp), tint = brandingColor)
            Text(text = rowText, modifier = Modifier.padding(start = 25.dp), style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 18.sp))
        }
        // The chevron uses a fixed colour resource, not the branding colour.
        Icon(imageVector = Icons.Outlined.ChevronRight, contentDescription = "You Screen Bottom Row Icon", modifier = Modifier.size(40.dp), tint = colorResource(id = R.color.tracker_button_disabled))
    }
}
