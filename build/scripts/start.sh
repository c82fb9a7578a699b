#!/usr/bin/env bash
# The README's start command: builds the app and its test classes when they are missing or older
# than the sources, then starts App and MainActivity under Robolectric (StartScreen), printing the
# main screen's view tree and saving a screenshot.
# Usage: build/scripts/start.sh [screenshot.png]   (default build/app/target/start-screen.png)
set -euo pipefail
root=$(cd "$(dirname "$0")/../.." && pwd)
cd "$root"
target=build/app/target
stamp=$target/test-classes/com/nordavik/flashlight/main/StartScreen.class
if [ ! -f "$stamp" ] || [ ! -f "$target/test-classpath.txt" ] \
   || [ -n "$(find src stubs left-out.txt -newer "$stamp" -type f 2>/dev/null | head -1)" ]; then
  mvn -B -q -DskipTests test-compile
fi
png=${1:-$target/start-screen.png}
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
  -Dstart.screenshot="$png" \
  -cp "$(cat "$target/test-classpath.txt"):$target/test-classes:$target/classes" \
  com.nordavik.flashlight.main.StartScreen
