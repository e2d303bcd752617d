package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import app.exam.catalog.Subject

/** Uses the subject's id as the lazy list key. */
object SubjectIdSelector2 : (Subject) -> Any? {

  /**
   * Ids must be unique in the list, because Compose rejects duplicate keys.
   */
  override fun invoke(key: Subject): Any? {
    return key.id
  }
}
