/*
 * Turns every text change in an AppCompatEditText into a String pushed through a new
 * PublishSubject, so search input can be consumed as a stream. The watcher is registered at once
 * and stays attached to the field.
 */
package com.bradara.staff.misc.rx.observablewidget

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import com.bradara.staff.misc.DebugLog
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxSearchEditText {
    companion object {

        fun makeObservable(editText: AppCompatEditText): Subject<String> {
            // A PublishSubject keeps no value, so subscribers get only edits made after they
            // subscribe, never the field's current text.
            val subject = PublishSubject.create<String>()


            editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    DebugLog.d("${s?.length} CHARS")
                    // A null Editable is emitted as an empty string, so the stream never carries
                    // null.
                    subject.onNext(s?.toString() ?: "")
                }
            })

            return subject
        }

    }
}
