package app.fendetia.android.repository

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single

/**
 * The push token lookup behind each repository's getCurrentToken: the subscriber receives the
 * finished task, successful or not, on the main thread.
 */
fun currentToken(): Single<Task<InstanceIdResult>> = Single.create { emitter ->
    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { emitter.onSuccess(it) }
}
