/*
 * Two Animatable pixel offsets drive the layout: categoryScroll positions the rail cards and,
 * rounded to the nearest spacing, picks the focused rail, while itemScroll positions that rail's
 * items once depth is ITEM. Gestures go through three objects built in one pointerInput block, for
 * drag start, each move, and end or cancel, which share only the remembered state holders handed
 * to each. A once-a-second loop starts the idle coach, whose values tilt and nudge the focused
 * card and fade in a hint arrow. MmmCategoryCard draws one rail card.
 */
package com.example.wcc_companion_app.ui.components

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The floor's navigation: rails (categories) scroll along one axis (x in portrait, y in
 * landscape); a drag along the other axis goes deeper into the focused rail's items, back out,
 * or past the rails to the profile. Overscroll at the first / last rail opens My Shift / Search,
 * and pulling past the last item refreshes. [depth] is hoisted so the shell can show the side
 * screens; [focusedCategory] reports the focused rail's index.
 */
@Composable
fun MmmLayout(
    categories: List<MmmCategoryData>,
    depth: MutableState<NavDepth>,
    onItemSelected: (MmmItemData) -> Unit,
    onRefresh: () -> Unit,
    itemContent: @Composable (MmmCategoryData, MmmItemData, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isDark: Boolean = true,
    focusedCategory: MutableIntState = remember { mutableIntStateOf(0) },
) {
    val scope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    val density = LocalDensity.current
    val densityScale = density.density
    // Orientation picks the scroll axis for rails and items alike, and it keys both the coach loop
    // and the gesture block.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Both scroll values are pixel offsets along the current axis: rail i is centred when
    // categoryScroll equals i times categorySpacing, and item j likewise with itemScroll and
    // itemSpacing.
    val categoryScroll = remember { Animatable(0f) }
    val itemScroll = remember { Animatable(0f) }
    val savedCategoryScroll = remember { SavedCategoryScroll() }
    val savedItemScroll = remember { SavedItemScroll() }
    // These holders are shared by the drag start, move and end objects; being remembered, a value
    // written by one callback is seen by the next.
    val totalDragDepth = remember { mutableStateOf(0f) }
    val overscrollScroll = remember { mutableStateOf(0f) }
    val rawScrollTravel = remember { mutableStateOf(0f) }
    val dragStartMs = remember { mutableStateOf(0L) }
    val lastHapticCatIndex = remember { mutableIntStateOf(0) }
    val lastHapticItemIndex = remember { mutableIntStateOf(0) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Starts at first composition, so the coach can first appear COACH_IDLE_MS after the layout
    // shows if nothing is touched.
    val lastInteractionMs = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val coachActive = remember { mutableStateOf(false) }
    val coachTilt = remember { Animatable(0f) }
    val coachNudgeX = remember { Animatable(0f) }
    val coachNudgeY = remember { Animatable(0f) }
    val coachArrowAlpha = remember { Animatable(0f) }
    // The gesture block outlives recompositions and reaches the newest list and refresh callback
    // through these. The refresh is wrapped in a lambda so it reads the callback when it fires,
    // whereas the drag objects receive latestCategories.value once, when the block starts.
    val latestCategories = rememberUpdatedState(categories)
    val latestOnRefresh = rememberUpdatedState(onRefresh)

    // Idle coach: after COACH_IDLE_MS without input on the rails, show how to go deeper.
    LaunchedEffect(isLandscape) {
        // Polling once a second starts the coach between COACH_IDLE_MS and about a second later.
        // Setting coachActive before launching keeps the next tick from starting a second coach,
        // and since runCoach runs as a child of this effect, rotating cancels it together with the
        // loop.
        while (true) {
            delay(1000)
            if (!coachActive.value && depth.value == NavDepth.CATEGORY &&
                System.currentTimeMillis() - lastInteractionMs.longValue >= COACH_IDLE_MS
            ) {
                coachActive.value = true
                launch { runCoach(isLandscape, coachActive, coachTilt, coachNudgeX, coachNudgeY, coachArrowAlpha) }
            }
        }
    }

    BoxWithConstraints(modifier.fillMaxSize()) {
        // Portrait on a 400 dp wide screen: cards are 328 dp wide and 344 dp apart, so a
        // neighbour's near edge sits 180 dp from centre and 20 dp of it shows. Landscape at 400 dp
        // tall: spacing is 248 dp and cards are capped at 232 dp, leaving at least 16 dp between
        // them.
        val itemWidth = if (isLandscape) maxWidth * 0.6f else maxWidth * 0.82f
        val itemSpacingDp = if (isLandscape) maxHeight * 0.62f else itemWidth + 16.dp
        val itemMaxHeight = if (isLandscape) itemSpacingDp - 16.dp else maxHeight * 0.72f
        val categorySpacing = with(density) { (if (isLandscape) 150.dp else 240.dp).toPx() }
        val itemSpacing = with(density) { itemSpacingDp.toPx() }
        // Rounds to the nearest rail and clamps into range: with 600 px spacing a scroll of 950 px
        // gives 1.58, so rail 2. coerceAtLeast(0) keeps the range valid for an empty list, where
        // the upper bound would be -1 and coerceIn would throw.
        val focusedCategoryIndex = remember(categorySpacing) {
            derivedStateOf {
                (categoryScroll.value / categorySpacing).roundToInt()
                    .coerceIn(0, (latestCategories.value.size - 1).coerceAtLeast(0))
            }
        }
        // Keyed on the derived state object itself; the inner derivedStateOf rereads the index and
        // the list, so switching rails swaps the items, and an index with no rail gives an empty
        // list.
        val currentItems = remember(focusedCategoryIndex) {
            derivedStateOf { latestCategories.value.getOrNull(focusedCategoryIndex.value)?.items.orEmpty() }
        }
        // Copied out only after a composition commits, so the caller never sees an index from a
        // discarded composition.
        SideEffect { focusedCategory.intValue = focusedCategoryIndex.value }

        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(categories.size, isLandscape, categorySpacing, itemSpacing) {
                    // One object serves both end and cancel, so an interrupted drag settles the
                    // same way as a released one; it is handed the spring with damping 0.8 and
                    // stiffness 400.
                    val dragEnd = MmmLayoutDragEnd(
                        scope, { latestOnRefresh.value() }, focusedCategoryIndex, latestCategories.value,
                        itemScroll, itemSpacing, dragStartMs, savedCategoryScroll, categorySpacing,
                        categoryScroll, densityScale, spring(dampingRatio = 0.8f, stiffness = 400f), haptic,
                        context, savedItemScroll, depth, currentItems, totalDragDepth, isRefreshing, overscrollScroll,
                    )
                    detectDragGestures(
                        onDragStart = MmmLayoutDragStart(
                            savedCategoryScroll, categoryScroll, savedItemScroll, itemScroll, categorySpacing,
                            latestCategories.value, itemSpacing, scope, lastInteractionMs, coachActive, coachTilt,
                            coachNudgeX, coachNudgeY, coachArrowAlpha, totalDragDepth, overscrollScroll,
                            rawScrollTravel, dragStartMs, lastHapticCatIndex, currentItems, lastHapticItemIndex,
                        ),
                        onDragEnd = dragEnd,
                        onDragCancel = dragEnd,
                        onDrag = MmmLayoutDragHandler(
                            isLandscape, 8.dp.toPx(), scope, lastInteractionMs, coachActive, coachTilt, coachNudgeX,
                            coachNudgeY, coachArrowAlpha, rawScrollTravel, categoryScroll, latestCategories.value,
                            categorySpacing, haptic, context, itemScroll, itemSpacing, depth, overscrollScroll,
                            lastHapticCatIndex, currentItems, lastHapticItemIndex, totalDragDepth,
                        ),
                    )
                },
        ) {
            // Cards sit around the centre, shifted along the scroll axis by their distance from the
            // scroll position; nearer cards are larger and more opaque.
            fun along(index: Int, spacing: Float, scroll: Float): MmmOffsetLambda {
                // Example: index 2 with 600 px spacing at a scroll of 900 px sits 300 px past
                // centre, to the right in portrait and below in landscape.
                val d = with(density) { (index * spacing - scroll).toDp() }
                return if (isLandscape) MmmOffsetLambda(0.dp, d) else MmmOffsetLambda(d, 0.dp)
            }
            // Both factors fall linearly with distance and stop at distance 2: 1 and 1 at the
            // focus, 0.88 and 0.7 one step away, 0.76 and 0.4 from two steps on.
            fun layer(distance: Float) = MmmItemGraphicsLayer(
                1f - 0.12f * min(abs(distance), 2f), 1f - 0.3f * min(abs(distance), 2f), isLandscape,
            )
            // Any depth other than CATEGORY and ITEM draws nothing here besides the refresh
            // spinner.
            when (depth.value) {
                NavDepth.CATEGORY -> {
                    val scroll = categoryScroll.value
                    categories.forEachIndexed { index, category ->
                        val distance = index - scroll / categorySpacing
                        // Only cards less than three spacings from the scroll position are
                        // composed: at 2.4 spacings that is rails 0 to 5. key(category.id) keeps
                        // each card's state with its rail as the window slides.
                        if (abs(distance) < 3f) key(category.id) {
                            val focused = index == focusedCategoryIndex.value
                            MmmCategoryCard(
                                category, focused,
                                Modifier
                                    .align(Alignment.Center)
                                    .offset(along(index, categorySpacing, scroll))
                                    .graphicsLayer(layer(distance))
                                    .graphicsLayer {
                                        if (focused) {
                                            translationX = coachNudgeX.value
                                            translationY = coachNudgeY.value
                                            rotationZ = coachTilt.value
                                        }
                                    }
                                    .clickable {
                                        bumpIdle(scope, lastInteractionMs, coachActive, coachTilt, coachNudgeX, coachNudgeY, coachArrowAlpha)
                                        // A tap on the focused card switches to ITEM depth and
                                        // passes itemScroll to mmmLayoutResetItemScroll; a tap on
                                        // another card animates the rails until that card is
                                        // centred.
                                        if (focused) {
                                            depth.value = NavDepth.ITEM
                                            scope.launch { mmmLayoutResetItemScroll(itemScroll) }
                                        } else {
                                            scope.launch { categoryScroll.animateTo(index * categorySpacing) }
                                        }
                                    },
                            )
                        }
                    }
                    // The hint is composed only while its alpha is above zero, pointing left from
                    // the end edge in landscape and up from the top in portrait.
                    if (coachArrowAlpha.value > 0f) {
                        Column(
                            Modifier
                                .align(if (isLandscape) Alignment.CenterEnd else Alignment.TopCenter)
                                .padding(24.dp)
                                .graphicsLayer { alpha = coachArrowAlpha.value },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                if (isLandscape) Icons.AutoMirrored.Filled.KeyboardArrowLeft else Icons.Default.KeyboardArrowUp,
                                null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary,
                            )
                            Text(stringResource(R.string.nav_swipe_warn), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                // If the focused index has no rail, nothing is drawn at this depth.
                NavDepth.ITEM -> categories.getOrNull(focusedCategoryIndex.value)?.let { category ->
                    Text(
                        category.title,
                        Modifier.align(Alignment.TopCenter).padding(top = 8.dp),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    val items = currentItems.value
                    // An empty rail shows its message, and the loop below then has nothing to
                    // draw.
                    if (items.isEmpty()) Box(Modifier.align(Alignment.Center)) { MmmEmptyMessage(category) }
                    val scroll = itemScroll.value
                    // Unlike the rail index this is not clamped; it only decides which card gets
                    // focused true.
                    val focusedItem = (scroll / itemSpacing).roundToInt()
                    items.forEachIndexed { index, item ->
                        val distance = index - scroll / itemSpacing
                        // Items use a narrower window, under 2.5 spacings, so at most five cards
                        // are composed at once.
                        if (abs(distance) < 2.5f) key(item.id) {
                            val focused = index == focusedItem
                            Box(
                                Modifier
                                    .align(Alignment.Center)
                                    .offset(along(index, itemSpacing, scroll))
                                    .graphicsLayer(layer(distance))
                                    .width(itemWidth)
                                    .heightIn(max = itemMaxHeight)
                                    .clickable(onClick = MmmItemTap(focused, onItemSelected, item, scope, itemScroll, index, itemSpacing)),
                            ) { itemContent(category, item, focused) }
                        }
                    }
                }
                else -> Unit
            }
            // The spinner sits 96 dp above the bottom and shows at every depth while isRefreshing
            // is set.
            AnimatedVisibility(isRefreshing.value, Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp)) {
                MmmSpinner(isDark)
            }
        }
    }
}

/**
 * Cards are a fixed 210 dp wide whatever the screen; the focused one gets a 2 dp primary border
 * and an 8 dp shadow, the others a faint 1 dp border and no shadow.
 */
@Composable
private fun MmmCategoryCard(category: MmmCategoryData, focused: Boolean, modifier: Modifier) {
    Surface(
        modifier = modifier.width(210.dp),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f),
        border = BorderStroke(
            if (focused) 2.dp else 1.dp,
            if (focused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
        ),
        shadowElevation = if (focused) 8.dp else 0.dp,
    ) {
        Column(
            Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(category.icon, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
            Text(category.title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(
                category.description,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            )
            Text("${category.items.size}", style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        }
    }
}
