package com.example.wcc_companion_app.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.R

/**
 * The profile card's fixed icons, labels and button contents, each built once.
 */
internal val avatarIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Person, stringResource(R.string.cd_profile), Modifier.size(56.dp))
}

internal val roleIcon: @Composable () -> Unit = { Icon(Icons.Default.Badge, "Role") }

/**
 * These two need a RowScope receiver, so they can only run inside a Row's content.
 */
internal val openMyWorkLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Filled.Assignment, null)
    Spacer(Modifier.width(8.dp))
    Text("Open My Work")
}

internal val logOutLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Filled.Logout, null)
    Spacer(Modifier.width(8.dp))
    Text("Log out")
}

internal val tierIcon: @Composable () -> Unit = { Icon(Icons.Default.WorkspacePremium, "Tier") }

internal val usernameIcon: @Composable () -> Unit = { Icon(Icons.Default.AlternateEmail, "Username") }

internal val closeProfileIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, "Close profile") }

internal val swipeHint: @Composable () -> Unit = {
    Text(
        "Swipe to return to the floor",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
    )
}

internal val backToFloorLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.KeyboardArrowUp, null)
    Spacer(Modifier.width(8.dp))
    Text("Back to floor")
}

internal val profileTitle: @Composable () -> Unit = {
    Text("Profile", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
}
