/*
 * Inflates the app's layouts and data-binding classes under Robolectric without starting any
 * activity. One test inflates every file in the layout folder and reports all of the failures
 * together. The others set binding variables, run executePendingBindings and check the resulting
 * views; these cover an activity layout, an include, a list row bound through BindListItem and a
 * two-way field. The last test binds a card row twice, the second time with a sparser card, and
 * checks that the row drops the colours, filters and background image set by the first.
 */
package com.fenvinex.jennycraigandroid.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import java.io.File
import androidx.databinding.DataBindingUtil
import com.fenvinex.jennycraigandroid.R
import com.fenvinex.jennycraigandroid.binding.BindListItem
import com.fenvinex.jennycraigandroid.main.home.CardData
import com.fenvinex.jennycraigandroid.main.home.LargeCardAdapterItem
import com.fenvinex.jennycraigandroid.main.home.LargeCardViewHolder
import com.fenvinex.jennycraigandroid.main.home.SmallCardAdapterItem
import com.fenvinex.jennycraigandroid.main.home.SmallCardViewHolder
import com.fenvinex.jennycraigandroid.view.resourceUri
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * The Material Components theme is applied because Material widgets check the theme they are
     * inflated in. parent only supplies layout params, since every inflate here passes
     * attachToRoot = false.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun everyLayoutInflates() {
        // The folder is read relative to the working directory, and each file name without .xml
        // must match a field of R.layout.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        // Failures are collected instead of thrown, so one run names every broken layout; a file
        // with no matching R.layout field is reported the same way.
        val failures = layouts.mapNotNull { name ->
            try {
                inflater.inflate(R.layout::class.java.getField(name).getInt(null), parent, false)
                null
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        // Comparing against an empty list puts every failing name and its exception in the
        // assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun activityLayoutBindsItsVariables() {
        val binding: ActivityScaleBinding = DataBindingUtil.inflate(inflater, R.layout.activity_scale, parent, false)
        binding.setHeader("Step on the scale")
        binding.setIsLoading(true)
        // Bindings are applied lazily, so without executePendingBindings the views would still
        // show their old values.
        binding.executePendingBindings()
        assertEquals("Step on the scale", binding.instructionsHeaderTextView.text.toString())
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        binding.setIsLoading(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.progressBar.visibility)
    }

    @Test
    fun includedHeaderBindsItsText() {
        val binding: IncludeJcHeaderBinding = DataBindingUtil.inflate(inflater, R.layout.include_jc_header, parent, false)
        binding.setHeaderText("Contact us")
        binding.executePendingBindings()
        assertEquals("Contact us", binding.tvHeaderText.text.toString())
    }

    @Test
    fun listItemBindsThroughItsRowAndWritesTwoWayFieldsBack() {
        val row = inflater.inflate(R.layout.item_fasting, parent, false)
        // BindListItem gives a binding for a row that is already inflated, and the getBinding
        // check below shows the binding is attached to the row view itself.
        val binding: ItemFastingBinding by BindListItem(row)
        binding.setDate("Mar 8")
        binding.setDuration("16h 30m")
        binding.executePendingBindings()
        assertEquals("Mar 8", binding.dateTextView.text.toString())
        assertNotNull(DataBindingUtil.getBinding<ItemFastingBinding>(row))

        val dialog: FragmentEditFastingDialogBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_edit_fasting_dialog, parent, false)
        // The first binding pass runs before any typing, so the text set below reaches the
        // dialog's hours variable through its two-way binding.
        dialog.executePendingBindings()
        dialog.hoursEditText.setText("14")
        assertEquals("14", dialog.getHours())
    }

    @Test
    fun aReusedCardRowKeepsNothingOfTheCardBefore() {
        val icon = context.resourceUri(R.drawable.ic_calendar_dark_blue_25)
        val background = context.resourceUri(R.drawable.card_next_appointment_bg)
        val green = R.color.jc_color_green
        val small = SmallCardViewHolder(inflater.inflate(R.layout.item_small_card, parent, false))
        // The first card sets every optional look: a background plus green header, call-to-action
        // and button-background colours.
        SmallCardAdapterItem(CardData(header = "Scheduled", icon = icon, background = background,
            headerColor = green, ctaColor = green, ctaBackgroundColor = green)).updateItemViews(small)
        // Fills the background the way an image loader would, so the rebind has to clear it.
        small.binding.backgroundImageView.setImageResource(R.drawable.card_next_appointment_bg) // its image, once loaded
        // The second card leaves colours and background unset. The assertions expect the defaults:
        // a dark blue header, brand blue button text, a fully opaque button background (alpha
        // 255), no colour filters and no background image.
        SmallCardAdapterItem(CardData(header = "Book", icon = icon)).updateItemViews(small)
        with(small.binding) {
            assertEquals(listOf(context.getColor(R.color.dark_blue_color), context.getColor(R.color.jc_color_brand_blue), 255),
                listOf(headerTextView.currentTextColor, ctaButton.currentTextColor, ctaButton.background.alpha))
            assertEquals(listOf(null, null, null), listOf(chevronImageView.colorFilter, ctaButton.background.colorFilter, backgroundImageView.drawable))
        }

        val large = LargeCardViewHolder(inflater.inflate(R.layout.item_large_card, parent, false)
            .apply { layoutParams = StaggeredGridLayoutManager.LayoutParams(0, 0) })
        LargeCardAdapterItem(CardData(header = "Up next", icon = icon, background = background)).updateItemViews(large)
        large.binding.backgroundImageView.setImageResource(R.drawable.card_next_appointment_bg)
        LargeCardAdapterItem(CardData(header = "Track your meals", icon = icon)).updateItemViews(large)
        assertNull(large.binding.backgroundImageView.drawable)
    }
}
