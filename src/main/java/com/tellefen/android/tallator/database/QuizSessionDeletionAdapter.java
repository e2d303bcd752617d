/*
 * Binds a QuizSessionEntity to a single-placeholder DELETE on the sessions table. The row to
 * delete is matched by quizId alone.
 */
package com.tellefen.android.tallator.database;

import androidx.room.h_2;
import androidx.room.r_2;

import b3.f_2;

import session.QuizSessionEntity;

public final class QuizSessionDeletionAdapter extends h_2 {
    @Override // androidx.room.h_2
    public final String c() {
        return "DELETE FROM `sessions` WHERE `quizId` = ?";
    }

    @Override // androidx.room.h_2
    public final void e(f_2 stmt, Object value) {
        // Only quizId is bound, so the entity's other fields have no effect on which row is
        // deleted. A null quizId takes the a0 path.
        String quizId = ((QuizSessionEntity) value).quizId;
        if (quizId == null) {
            stmt.a0(1);
        } else {
            stmt.F(1, quizId);
        }
    }

    public QuizSessionDeletionAdapter(r_2 db, int kind) {
        super(db, kind);
    }
}
