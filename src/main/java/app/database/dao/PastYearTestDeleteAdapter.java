package app.database.dao;

import androidx.room.h_2;
import androidx.room.r_2;

import b3.f_2;
import com.tellefen.android.tallator.database.entity.TallaTorTest;

public final class PastYearTestDeleteAdapter extends h_2 {

    @Override
    public String c() {
        // Matches on testId alone. No other field of the entity is read, so only the key has to be
        // set to delete a row.
        return "DELETE FROM `past_year_question_tests` WHERE `testId` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object value) {
        final TallaTorTest entity = (TallaTorTest) value;
        if (entity.getTestId() == null) {
            statement.a0(1);
        } else {
            statement.F(1, entity.getTestId());
        }
    }

    public PastYearTestDeleteAdapter(r_2 __db, int type) {
        super(__db, type);
    }
}
