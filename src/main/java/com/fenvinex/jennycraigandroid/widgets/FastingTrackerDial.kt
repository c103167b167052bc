/*
 * Draws a half-circle dial across the top of the view, with round indicators spaced evenly along
 * the arc. The mode comes from isMealTracked and isFasting. When meals are not tracked it shows
 * two plain dots. When they are tracked it shows one indicator per meal, filled up to progress.
 * When fasting it shows moon and sun icons on an arc in the fasting color. Flag changes and meal
 * updates go through updateViewThenInvalidate, which swaps the displayed list, recolors the
 * paints, rebuilds the arc paths and then invalidates. onLayout computes arcRect first and then
 * positions every indicator list from it, so onDraw only reads precomputed paths and coordinates.
 */
package com.fenvinex.jennycraigandroid.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import com.fenvinex.jennycraigandroid.R

private const val START_ANGLE = 180f
private const val ROTATION_DEGREE = 180f
private const val SWEEP_ANGLE = 180f
private const val MAX_ANGLE = 180f
private const val ICON_INDICATOR_SIZE_DP = 20f
private const val INDICATOR_SIZE_DP = 35f
private const val ARC_STROKE_WIDTH_DP = 3f

class FastingTrackerDial @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the key list from the last setMeals call, in the map's iteration order. It is null
     * until that call, and setMeals treats null as an empty list.
     */
    private var meals: List<MealType>? = null
    /**
     * Holds the last map passed to setMeals. It is compared by map equality so that identical
     * consumed states are not applied again.
     */
    private var completedMeals: Map<MealType, Boolean>? = null
    /**
     * Gives the degrees between neighbouring indicators in the displayed list, computed as 180 /
     * (count - 1). For example, six meals give 36 degrees.
     */
    private var indicatorSpace: Float = 0f
    /**
     * Assigned only through setIndicators. onDraw iterates this list.
     */
    private var indicators: List<Indicator> = listOf()
    private var mealIndicators: List<MealIndicator>
    private var fastingIndicators: List<FastingIndicator>
    private var emptyIndicators: List<EmptyIndicator>
    /**
     * Index of the furthest meal indicator drawn as active. The filled part of the arc spans
     * progress * indicatorSpace degrees.
     */
    private var progress: Int = 0

    /**
     * The last laid-out size. It stays zero until the first onLayout, and onDraw skips drawing
     * while it is zero.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var activeMealColor: Int = Color.BLUE
    private var inactiveMealColor: Int = Color.WHITE
    private var fastingColor: Int = Color.BLACK

    /**
     * arcPath holds the unfilled part of the half circle and activeArcPath the filled part. Both
     * are rebuilt inside arcRect, the square that bounds the circle.
     */
    private var arcPath: Path = Path()
    private var activeArcPath: Path
    private var arcRect: RectF = RectF()

    /**
     * Each icon is rasterized once in init at indicatorIconSize. getMealIconPair picks the active
     * and inactive variants for each meal type.
     */
    private var checkBitmap: Bitmap
    private var moonBitmap: Bitmap
    private var sunBitmap: Bitmap
    private var rechargeActiveBitmap: Bitmap
    private var breakfastActiveBitmap: Bitmap
    private var appleActiveBitmap: Bitmap
    private var lunchActiveBitmap: Bitmap
    private var nutsActiveBitmap: Bitmap
    private var dinnerActiveBitmap: Bitmap
    private var rechargeInactiveBitmap: Bitmap
    private var breakfastInactiveBitmap: Bitmap
    private var appleInactiveBitmap: Bitmap
    private var lunchInactiveBitmap: Bitmap
    private var nutsInactiveBitmap: Bitmap
    private var dinnerInactiveBitmap: Bitmap

    /**
     * Diameter of each indicator circle. It also sets the arc's inset in updateArcPaths and the
     * extra height requested in onMeasure.
     */
    private var indicatorSize: Float
    private var indicatorIconSize: Float
    private var arcPaint: Paint
    private var activeArcPaint: Paint
    private var indicatorPaint: Paint
    private var activeIndicatorPaint: Paint

    /**
     * A rebuild happens only on a real change. The setter passes the stored fields, so the other
     * flag is used as it currently stands.
     */
    var isMealTracked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateViewThenInvalidate(isMealTracked, isFasting)
            }
        }
    var isFasting: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateViewThenInvalidate(isMealTracked, isFasting)
            }
        }

    init {
        activeArcPath = Path()
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = inactiveMealColor
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
        }

        activeArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = activeMealColor
            strokeCap = Paint.Cap.SQUARE
            isAntiAlias = true
        }

        indicatorSize = resources.dpToPx(35f)
        indicatorIconSize = resources.dpToPx(20f)

        indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = inactiveMealColor
        }

        activeIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeMealColor
        }

        // Each attribute falls back to the same dp sizes and colors the fields started with. Both
        // arc paints share one stroke width, and the paints are recolored after the colors are
        // read.
        context.withStyledAttributes(attrs, R.styleable.FastingTrackerDial) {
            val defaultStrokeWidth = resources.dpToPx(3f)
            val defaultIndicatorSize = resources.dpToPx(35f)
            val defaultIndicatorIconSize = resources.dpToPx(20f)

            val strokeWidth = getDimension(R.styleable.FastingTrackerDial_strokeWidth, defaultStrokeWidth)
            arcPaint.strokeWidth = strokeWidth
            activeArcPaint.strokeWidth = strokeWidth
            indicatorSize = getDimension(R.styleable.FastingTrackerDial_indicatorSize, defaultIndicatorSize)
            indicatorIconSize = getDimension(R.styleable.FastingTrackerDial_indicatorIconSize, defaultIndicatorIconSize)
            activeMealColor = getColor(R.styleable.FastingTrackerDial_activeMealColor, Color.BLUE)
            inactiveMealColor = getColor(R.styleable.FastingTrackerDial_inactiveMealColor, Color.WHITE)
            fastingColor = getColor(R.styleable.FastingTrackerDial_fastingColor, Color.BLACK)

            activeArcPaint.color = activeMealColor
            activeIndicatorPaint.color = activeMealColor
            arcPaint.color = inactiveMealColor
            indicatorPaint.color = inactiveMealColor
        }

        // The bitmaps are built after the attributes are read so they match the XML icon size.
        // toInt() truncates, so 20dp at density 2.625 (52.5px) becomes a 52px square.
        checkBitmap = context.getVectorBitmap(R.drawable.ic_dial_check, indicatorIconSize.toInt())
        moonBitmap = context.getVectorBitmap(R.drawable.ic_moon_white, indicatorIconSize.toInt())
        sunBitmap = context.getVectorBitmap(R.drawable.ic_sun_white, indicatorIconSize.toInt())
        rechargeActiveBitmap = context.getVectorBitmap(R.drawable.ic_recharge_dark_blue, indicatorIconSize.toInt())
        rechargeInactiveBitmap = context.getVectorBitmap(R.drawable.ic_recharge_white_50, indicatorIconSize.toInt())
        breakfastActiveBitmap = context.getVectorBitmap(R.drawable.ic_breakfast_dark_blue, indicatorIconSize.toInt())
        breakfastInactiveBitmap = context.getVectorBitmap(R.drawable.ic_breakfast_white_50, indicatorIconSize.toInt())
        appleActiveBitmap = context.getVectorBitmap(R.drawable.ic_snack1_dark_blue, indicatorIconSize.toInt())
        appleInactiveBitmap = context.getVectorBitmap(R.drawable.ic_snack1_white_50, indicatorIconSize.toInt())
        lunchActiveBitmap = context.getVectorBitmap(R.drawable.ic_lunch_dark_blue, indicatorIconSize.toInt())
        lunchInactiveBitmap = context.getVectorBitmap(R.drawable.ic_lunch_white_50, indicatorIconSize.toInt())
        nutsActiveBitmap = context.getVectorBitmap(R.drawable.ic_snack2_dark_blue, indicatorIconSize.toInt())
        nutsInactiveBitmap = context.getVectorBitmap(R.drawable.ic_snack2_white_50, indicatorIconSize.toInt())
        dinnerActiveBitmap = context.getVectorBitmap(R.drawable.ic_dinner_dark_blue, indicatorIconSize.toInt())
        dinnerInactiveBitmap = context.getVectorBitmap(R.drawable.ic_dinner_white_50, indicatorIconSize.toInt())

        // Sets the default meal order used before any setMeals call. MORNING_SNACK and
        // MIDNIGHT_SNACK share the apple bitmaps. RECHARGE appears only if setMeals supplies it.
        mealIndicators = listOf(
                MealIndicator(MealType.BREAKFAST, iconActive = breakfastActiveBitmap, iconInactive = breakfastInactiveBitmap),
                MealIndicator(MealType.MORNING_SNACK, iconActive = appleActiveBitmap, iconInactive = appleInactiveBitmap),
                MealIndicator(MealType.LUNCH, iconActive = lunchActiveBitmap, iconInactive = lunchInactiveBitmap),
                MealIndicator(MealType.AFTERNOON_SNACK, iconActive = nutsActiveBitmap, iconInactive = nutsInactiveBitmap),
                MealIndicator(MealType.DINNER, iconActive = dinnerActiveBitmap, iconInactive = dinnerInactiveBitmap),
                MealIndicator(MealType.MIDNIGHT_SNACK, iconActive = appleActiveBitmap, iconInactive = appleInactiveBitmap)
        )

        fastingIndicators = listOf(
                FastingIndicator(moonBitmap),
                FastingIndicator(sunBitmap)
        )

        // Two placeholder dots shown when meals are not tracked. With two items, setIndicators
        // gives an indicatorSpace of 180 degrees, so the dots sit at the two ends of the arc.
        emptyIndicators = listOf(
                EmptyIndicator(),
                EmptyIndicator()
        )
        setIndicators(emptyIndicators)

        // A FrameLayout does not call onDraw unless willNotDraw is cleared, so without this line
        // the dial would never be painted.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
    }

    private fun setIndicators(indicators: List<Indicator>) {
        // indicatorSpace must change together with the list, because updateArcPaths reads it to
        // size the filled sweep.
        indicatorSpace = 180f / (indicators.size - 1f)
        this.indicators = indicators
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // height holds the upper half-circle plus room for the indicators
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The requested height is half the width plus one indicator diameter. For example, a width
        // of 1000px with 70px indicators asks for 570px, which resolveSize then reconciles with
        // the parent's height spec.
        setMeasuredDimension(width, resolveSize((width / 2) + indicatorSize.toInt(), heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val layoutWidth = right - left
        val layoutHeight = bottom - top

        // The stored size feeds both the arcRect computation and the guard in onDraw.
        if (layoutWidth != viewWidth || layoutHeight != viewHeight) {
            viewWidth = layoutWidth
            viewHeight = layoutHeight
        }

        // Build the half-circle arc paths for the current size
        updateArcPaths()

        // All three lists are positioned, not only the displayed one, so switching modes later
        // needs no new layout. These calls must come after updateArcPaths because the coordinates
        // are derived from arcRect.
        assignCoordinates(fastingIndicators)
        assignCoordinates(emptyIndicators)
        assignCoordinates(mealIndicators)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // don't do anything until there's an actual layout
        if (viewWidth == 0 || viewHeight == 0) return

        // draw inactive arc
        canvas.drawPath(arcPath, arcPaint)

        // only draw active meal arc if user is tracking their meals and not fasting
        if (isMealTracked && !isFasting) canvas.drawPath(activeArcPath, activeArcPaint)

        drawIndicators(canvas)
    }

    /**
     * The indicators are rebuilt only when the key sets differ, checked in both directions. The
     * same keys in a new order therefore keep the old order. A rebuild resets progress to 0 and
     * places the new indicators using the current arcRect.
     */
    fun setMeals(mealTypes: Map<MealType, Boolean>) {
        val safeMeals = meals ?: listOf()
        if (!safeMeals.containsAll(mealTypes.keys) || !mealTypes.keys.containsAll(safeMeals)) {
            mealIndicators = mealTypes.keys.map {
                val icsPair = getMealIconPair(it)
                MealIndicator(it, iconActive = icsPair.first, iconInactive = icsPair.second)
            }
            assignCoordinates(mealIndicators)
            meals = mealTypes.keys.toList()
            progress = 0
        }

        // Only the last entry triggers a redraw, so a six-meal map redraws once. If the map equals
        // the previous one, the view is simply refreshed.
        if (completedMeals != mealTypes) {
            mealTypes.entries.forEachIndexed { index, entry ->
                setMealTypeConsumed(entry.key, entry.value, index == mealTypes.size - 1)
            }
            completedMeals = mealTypes
        } else
            updateViewThenInvalidate(isMealTracked, isFasting)
    }

    /**
     * Sets the consumed state of the meal type and updates the dial's progress
     */
    fun setMealTypeConsumed(mealType: MealType, isConsumed: Boolean, invalidate: Boolean = true) {
        // require throws IllegalArgumentException when the meal type is not among the current meal
        // indicators.
        val indicator = mealIndicators.firstOrNull { it.mealType == mealType }
        require(indicator != null)
        indicator.isConsumed = isConsumed

        val index = mealIndicators.indexOf(indicator)
        // Consuming a meal at or beyond progress moves progress to the next index, capped at the
        // last one. With six meals and progress 0, consuming index 2 gives progress 3, and
        // consuming index 5 gives min(6, 5) = 5. Consuming an earlier meal leaves progress as it
        // is.
        if (isConsumed && index >= progress)
            progress = min(index + 1, mealIndicators.lastIndex)
        else if (!isConsumed) {
            // indexOfLast returns -1 when nothing is consumed, which gives progress 0. For
            // example, with meals 0 and 3 consumed, clearing meal 3 gives progress 1.
            val lastIndex = mealIndicators.indexOfLast { it.isConsumed }
            progress = min(lastIndex + 1, mealIndicators.lastIndex)
        }

        // setMeals passes false for every entry except the last, so that a batch of updates
        // redraws only once.
        if (invalidate)
            updateViewThenInvalidate(isMealTracked, isFasting)
    }

    private fun updateViewThenInvalidate(isMealTracked: Boolean, isFasting: Boolean) {
        // Not tracked shows the dots. Tracked and not fasting shows the meals. Tracked and fasting
        // shows the moon and sun.
        val newIndicators = when {
            !isMealTracked -> emptyIndicators
            !isFasting -> mealIndicators
            else -> fastingIndicators
        }
        setIndicators(newIndicators)

        // update paints
        val arcColor = if (isMealTracked && isFasting) fastingColor else inactiveMealColor
        // The base arc and the inactive circles share one color. The fasting color is used only
        // when meals are tracked and the user is fasting.
        arcPaint.color = arcColor
        indicatorPaint.color = arcColor

        // use new indicators to update paths
        updateArcPaths()
        invalidate()
    }

    private fun updateArcPaths() {
        val rectInset = indicatorSize/2
        // The square uses viewWidth for both sides and is inset by half an indicator so the end
        // circles fit. For example, a width of 1000 with 70px indicators gives a rect from 35 to
        // 965, a radius of 465 and a centre at (500, 500).
        arcRect = RectF(rectInset, rectInset, viewWidth - rectInset, viewWidth - rectInset)
        if (isMealTracked && !isFasting) {
            val activeProgress = progress * indicatorSpace
            activeArcPath.reset()
            // Canvas angles run clockwise from 3 o'clock, so 180 degrees starts at the left end
            // and the sweep passes over the top. With 36-degree spacing and progress 2, the filled
            // arc covers 72 degrees and the unfilled path the remaining 108 degrees, starting at
            // 252 degrees.
            activeArcPath.arcTo(arcRect, 180f, activeProgress)
            arcPath.reset()
            arcPath.arcTo(arcRect, 180f + activeProgress, 180f - activeProgress)
        }
        else {
            arcPath.reset()
            arcPath.arcTo(arcRect, 180f, 180f)
        }
    }

    private fun drawIndicators(canvas: Canvas) {
        // The cast to FastingIndicator depends on indicators holding fastingIndicators whenever
        // both flags are true. updateViewThenInvalidate sets this on every flag change.
        if (!isMealTracked)
            indicators.forEach {
                canvas.drawCircle(it.x, it.y, indicatorSize / 2, indicatorPaint)
            }
        else if (!isFasting)
            drawMealIndicators(canvas)
        else {
            indicators.forEach {
                val iconRect = getRectForBitmap(it)
                canvas.drawCircle(it.x, it.y, indicatorSize / 2, indicatorPaint)
                canvas.drawBitmap((it as FastingIndicator).iconImage, null, iconRect, activeIndicatorPaint)
            }
        }
    }

    private fun drawMealIndicators(canvas: Canvas) {
        // Indicators at or before progress get the active fill, so the meal right after the last
        // consumed one is highlighted as well. Consumed meals show the check icon instead of their
        // own icon.
        indicators.forEachIndexed { index, indicator ->
            val iconRect = getRectForBitmap(indicator)
            when {
                // draw active, up to the current progress
                index <= progress -> {
                    canvas.drawCircle(indicator.x, indicator.y, indicatorSize / 2, activeIndicatorPaint)
                    if ((indicator as MealIndicator).isConsumed)
                        canvas.drawBitmap(checkBitmap, null, iconRect, indicatorPaint)
                    else
                        canvas.drawBitmap(indicator.iconActive, null, iconRect, indicatorPaint)
                }
                // draw inactive
                else -> {
                    canvas.drawCircle(indicator.x, indicator.y, indicatorSize / 2, indicatorPaint)
                    canvas.drawBitmap((indicator as MealIndicator).iconInactive, null, iconRect, activeIndicatorPaint)
                }
            }
        }
    }

    /**
     * Sets up coordinates to be used with onDraw()
     */
    private fun assignCoordinates(indicators: List<Indicator>) {
        // this creates a left-to-right/clockwise flow
        indicators.forEachIndexed { index, it ->
            val progressAngle = index * (180f / (indicators.size - 1f))
            // Adding 180 to progressAngle maps index 0 to the left end and the last index to the
            // right end. Angles from 180 to 360 degrees have a non-positive sine, so the points
            // lie on or above the centre. With two indicators and radius 465 they land at (35,
            // 500) and (965, 500).
            val radius = arcRect.width() / 2
            val angle = Math.toRadians((progressAngle.toDouble() + 180))
            val x = cos(angle).toFloat() * radius + radius + arcRect.left
            val y = sin(angle).toFloat() * radius + radius + arcRect.top

            it.x = x
            it.y = y
        }
    }

    /**
     * Places a single indicator at the given position on the arc
     */
    private fun assignCoordinates(indicator: Indicator, progression: Int, numberOfIndicators: Int) {
        val radius = arcRect.width() / 2
        val progressAngle = progression * (180f / (numberOfIndicators - 1f))
        val angle = Math.toRadians((progressAngle.toDouble() + 180))
        val x = cos(angle).toFloat() * radius + radius + arcRect.left
        val y = sin(angle).toFloat() * radius + radius + arcRect.top

        indicator.x = x
        indicator.y = y
    }

    private fun getRectForBitmap(indicator: Indicator): Rect {
        // Centres an icon-sized square on the indicator, and toInt() truncates each edge. For
        // example, x = 100.6 with a 40px icon gives left 80 and right 120.
        val offset = indicatorIconSize/2
        val left = indicator.x - offset
        val top = indicator.y - offset
        return Rect(left.toInt(), top.toInt(), (left + indicatorIconSize).toInt(), (top + indicatorIconSize).toInt())
    }

    /**
     * The when expressions cover every MealType, so adding an enum value requires a new branch
     * here.
     */
    private fun getMealIconPair(mealType: MealType): Pair<Bitmap, Bitmap> {
        val bitmapsActive = when (mealType) {
            MealType.RECHARGE -> rechargeActiveBitmap
            MealType.BREAKFAST -> breakfastActiveBitmap
            MealType.MORNING_SNACK -> appleActiveBitmap
            MealType.LUNCH -> lunchActiveBitmap
            MealType.AFTERNOON_SNACK -> nutsActiveBitmap
            MealType.DINNER -> dinnerActiveBitmap
            MealType.MIDNIGHT_SNACK -> appleActiveBitmap
        }
        val bitmapsInactive = when (mealType) {
            MealType.RECHARGE -> rechargeInactiveBitmap
            MealType.BREAKFAST -> breakfastInactiveBitmap
            MealType.MORNING_SNACK -> appleInactiveBitmap
            MealType.LUNCH -> lunchInactiveBitmap
            MealType.AFTERNOON_SNACK -> nutsInactiveBitmap
            MealType.DINNER -> dinnerInactiveBitmap
            MealType.MIDNIGHT_SNACK -> appleInactiveBitmap
        }
        return Pair(bitmapsActive, bitmapsInactive)
    }

    /**
     * Holds an indicator's position on the arc. assignCoordinates writes it and the draw methods
     * read it.
     */
    interface Indicator {
        var x: Float
        var y: Float
    }

    enum class MealType { RECHARGE, BREAKFAST, MORNING_SNACK, LUNCH, AFTERNOON_SNACK, DINNER, MIDNIGHT_SNACK }

    /**
     * isConsumed is changed in place by setMealTypeConsumed, and x and y are changed in place by
     * assignCoordinates. Data-class equality compares all of these fields.
     */
    data class MealIndicator(
            val mealType: MealType,
            var isConsumed: Boolean = false,

            val iconActive: Bitmap,
            val iconInactive: Bitmap,

            override var x: Float = 0f,
            override var y: Float = 0f
    ): Indicator

    data class FastingIndicator(
            val iconImage: Bitmap,
            override var x: Float = 0f,
            override var y: Float = 0f
    ): Indicator

    data class EmptyIndicator(
            override var x: Float = 0f,
            override var y: Float = 0f
    ): Indicator
}
