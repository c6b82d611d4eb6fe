/*
 * Draws one project as a rounded card row with its name, its description and a check indicator,
 * coloured by the caller's theme. All constructors lead to the three-argument one, which inflates
 * the layout, sets size and margin, and looks up the child views. paintWithTheme must be called
 * before any bind with isChecked false. The unchecked branch reuses defaultColorFilter, which is a
 * lateinit that only paintWithTheme assigns.
 */
package com.bradara.staff.feature.services.interests.mvp

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bradara.staff.R
import com.bradara.staff.common.model.Theme
import com.bradara.staff.feature.services.interests.model.Project
import com.bradara.staff.misc.pixToDip

class MyInterestsItemView : ConstraintLayout {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context, attrs, defStyle) {

    inflate(context)
  }

  private lateinit var projectName: TextView
  private lateinit var projectDescription: TextView

  private lateinit var checkView : View
  private lateinit var rootLayout : View

  private lateinit var defaultColorFilter : PorterDuffColorFilter

  private fun inflate(context: Context) {
    LayoutInflater.from(context).inflate(R.layout.my_interests_item_view, this, true)

    // Gives the row full width, a fixed height of 50 and a top margin of 10, both passed through
    // pixToDip.
    ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, pixToDip(50f, context)).let {
      it.topMargin = pixToDip(10f, context)
      layoutParams = it
    }

    // During construction the view has no parent, so rootView is this item itself, and the card
    // background is set on it.
    rootLayout = rootView.apply {
      background = ContextCompat.getDrawable(context, R.drawable.rounded_card_bg)
    }


    // Only the left padding changes. The other three sides keep their current values.
    setPadding(pixToDip(10f, context), paddingTop, paddingRight, paddingBottom)
    projectName = findViewById(R.id.my_interests_project_name)
    projectDescription = findViewById(R.id.my_interests_project_description)
    checkView = findViewById(R.id.my_interests_item_view)
  }


  fun paintWithTheme(theme: Theme) {
    projectName.setTextColor(theme.primaryColor)
    projectDescription.setTextColor(theme.primaryColorFade1)

    // Tints the card background. The same filter is kept for the check view.
    rootLayout.background.colorFilter = PorterDuffColorFilter(theme.primaryColorFade3, PorterDuff.Mode.MULTIPLY)
    defaultColorFilter = PorterDuffColorFilter(theme.primaryColorFade3, PorterDuff.Mode.MULTIPLY)
    checkView.background.colorFilter = defaultColorFilter
  }

  fun bind(project: Project, isChecked: Boolean) {
     projectName.text        = project.name
     // A null description shows as empty text, so a recycled row never keeps the previous
     // project's description.
     projectDescription.text = project.description ?: ""
     updateCheckDrawable(isChecked)
  }


  /**
   * Each call loads a fresh drawable. The checked one keeps its own colours, and the unchecked one
   * gets the theme filter applied again, because the new drawable arrives without it.
   */
  private fun updateCheckDrawable(isChecked :  Boolean) {
    if(isChecked) {
      checkView.background = ContextCompat.getDrawable(context,
          R.drawable.my_interests_checked_view)
    }
    else {
      checkView.background = ContextCompat.getDrawable(context,
          R.drawable.my_interests_unchecked_view)
      checkView.background.colorFilter = defaultColorFilter
    }
  }

}
