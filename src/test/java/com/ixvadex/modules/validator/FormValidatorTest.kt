package com.ixvadex.modules.validator

import android.view.ContextThemeWrapper
import androidx.activity.ComponentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixvadex.modules.validator.rule.common.notEmpty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The required-fields rule as the med-track form builds it: two fields, each `it.notEmpty(...)`,
 * submit only when both hold text.
 */
@RunWith(RobolectricTestRunner::class)
class FormValidatorTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun field(text: String) = TextInputLayout(
        ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    ).apply {
        addView(TextInputEditText(context).apply { setText(text) })
    }

    private fun submit(first: TextInputLayout, second: TextInputLayout): Int {
        var submitted = 0
        FormValidatorBuilder(activity.lifecycle).apply {
            field(first) { it.notEmpty("mandatory") }
            field(second) { it.notEmpty("mandatory") }
            onSubmitValid = { submitted++ }
        }.build().start()
        return submitted
    }

    @Test
    fun submitsOnlyWhenBothFieldsAreFilled() {
        val healthId = field("H-1001")
        val idNumber = field("")
        assertEquals(0, submit(healthId, idNumber))
        assertNull(healthId.error)
        assertEquals("mandatory", idNumber.error)

        idNumber.editText!!.setText("LB-778")
        assertEquals(1, submit(healthId, idNumber))
        assertNull(idNumber.error)
    }
}
