/*
 * Copies at most the last 1000 entries of a list into the list held by a Ref, as a Kotlin
 * coroutine body. invoke builds a fresh instance through create and runs invokeSuspend directly,
 * returning Unit.
 */
package app.notebook;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.google.android.gms.internal.ads.eb_2;

import java.util.ArrayList;

public final class RecentVocabCopier extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList items;
    public final ObjectRef result;

    public RecentVocabCopier(ArrayList items, ObjectRef ref, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.result = ref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecentVocabCopier copier = (RecentVocabCopier) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        copier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RecentVocabCopier(items, result, completion);
    }

    @Override
    public final Object invokeSuspend(Object something) {
        eb_2.N(something);
        ArrayList list = items;
        // Worked example: with 1500 items the test i > 499 passes for indices 500 to 1499, which
        // is exactly 1000 entries. With 10 items the bound is -991, so all of them are copied in
        // order. An empty list skips the loop, and result.element must already hold an ArrayList
        // because it is cast before each add.
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                // copy only the last 1000 entries
                if (i > list.size() - 1001) {
                    ((ArrayList) result.element).add(list.get(i));
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
