package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.ProgramCompletionLevel
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view4.ComposeBrandHelper

@Composable
fun RowScope.ProgramProgressBar(
    completed: Int,
    total: Int,
    position: ProgressBarPosition
) {
    val theShape = getProgressBarShape(position)
    // The Surface clips the indicator to the position's shape. Its transparent colors and zero
    // elevation leave only the indicator visible.
    Surface(
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth()
            .weight(1f, false)
            .padding(all = 0.dp),
        shape = theShape,
        color = Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp
    ) {
        // Callers must pass a nonzero total. Float division gives NaN for 0/0 and Infinity for
        // n/0, not a 0..1 progress value. For example, 3 of 4 gives 0.75.
        LinearProgressIndicator(
            progress = (completed.toFloat() / total.toFloat()),
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            color = ComposeBrandHelper.getComposeBrandingColor(),
            backgroundColor = Color(0xffdddddd)
        )
    }
}

enum class ProgressBarPosition{ALONE, START, BETWEEN, END}

/**
 * A null list or a single level gives ALONE. Two levels give START for index 0 and END for any
 * other index. Larger lists give START for the first, END for the last and BETWEEN for the rest.
 * For example, with four levels the positions are START, BETWEEN, BETWEEN, END.
 */
fun getProgressBarPosition(levels: ArrayList<ProgramCompletionLevel>?, index: Int) : ProgressBarPosition {
    if (levels == null) return ProgressBarPosition.ALONE
    if (levels.size == 1) return ProgressBarPosition.ALONE
    if (levels.size == 2) {
        return if (index == 0) ProgressBarPosition.START else ProgressBarPosition.END
    }
    if (index == 0) return ProgressBarPosition.START
    if (index == (levels.size -1)) return ProgressBarPosition.END
    return ProgressBarPosition.BETWEEN
}

/**
 * Only the outer corners of the row are rounded, so adjacent bars read as one segmented bar.
 */
fun  getProgressBarShape(position: ProgressBarPosition): Shape {
    return when (position) {
        ProgressBarPosition.ALONE -> RoundedCornerShape(10.dp)
        ProgressBarPosition.START -> RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
        ProgressBarPosition.BETWEEN -> RoundedCornerShape(0.dp)
        ProgressBarPosition.END -> RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
    }
}

@Composable
fun ProgramCompletionProgressBar(levels: ArrayList<ProgramCompletionLevel>?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The position depends only on the list size and the index, so sorting by order does not
        // change it. With three levels, the sorted bars get START, BETWEEN and END.
        levels?.sortedBy { it.order }?.forEachIndexed { index, progressBar ->
            val localPosition = getProgressBarPosition(levels, index)
            val theShape = getProgressBarShape(localPosition)
            Surface(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .weight(1f),
                shape = theShape
            ) {
                // percentCompleted is on a 0-100 scale
                LinearProgressIndicator(
                    progress = progressBar.percentCompleted.toFloat()/100,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    color = ComposeBrandHelper.getComposeBrandingColor(),
                    backgroundColor = Color(0xffd9d9d9)
                )
            }
        }
    }
}

@Composable
fun MyActivites(firstName: String?) {
    val modifier = Modifier.padding(vertical = 12.dp)
    Text(
        text = stringResource(R.string.home_screen_greeting2, firstName ?: ""),
        modifier = modifier,
        style = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )
    )
}

@Composable
fun Sections(
    sectionPrograms: ArrayList<SectionProgramHolder>?,
    onClickProgram: (StubProgram) -> Unit,
    rewardSystem: RewardSystem2?,
    onClickSection: (StubSection) -> Unit,
    personalRewardTotal: PersonalRewardTotal?
) {
    Column(
        modifier = Modifier.padding(bottom = 70.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A holder may carry a section, a program, both or neither. When it carries both, the
        // section is drawn above the program.
        sectionPrograms?.forEach { holder ->
            holder.section?.let {
                Section(
                    section = it,
                    rewardSystem = rewardSystem,
                    onClickSection = onClickSection,
                    personalRewardTotal = personalRewardTotal
                )
            }
            holder.program?.let {
                Program(
                    program = it,
                    onClickProgram = onClickProgram,
                    rewardSystem?.currencyName ?: ""
                )
            }
        }
    }
}

@Preview(
    name = "date",
    showBackground = true
)
@Composable
fun SectionPreview() {
    val section = getSampleSection()
    // The preview passes no personal reward total.
    Section(section = section, rewardSystem = getRewardSystem(2, 1, 0), onClickSection = {}, null)
}
