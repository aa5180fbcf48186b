package ads.appopen

typealias AdAwareActivity = androidx.fragment.app.FragmentActivity
