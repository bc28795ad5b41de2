/*
 * Pairs a Resources instance with a package name, passed together as one value.
 */
package ads.mediation.callbacks

import android.content.res.Resources

class ResourceHolder(
    val resources: Resources,
    val packageName: String
)
