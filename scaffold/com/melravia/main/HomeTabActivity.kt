// Build scaffold, not app code: stands in for the Home screen (src/main/java/com/melravia/main/
// HomeTabActivity.kt) so that the areas that start it compile before it does. Deleted, with the
// scaffold fileset in pom.xml, when the Home screen joins the build.
package com.melravia.main

class HomeTabActivity : androidx.appcompat.app.AppCompatActivity()
