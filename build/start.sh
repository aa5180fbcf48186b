#!/usr/bin/env bash
# The start (README): launches the real NoteApp and MainActivity from the launcher intent under
# Robolectric, prints the text that the screen shows and writes target/start/screen.png.
# Arguments are optional: intent extras as key=value (string extras), e.g. _extra_note_id_new_=1,
# and `accepted`: the stored preferences say that the terms are accepted and the language is set.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/deps.sh
extras=(); accepted=()
for a in "$@"; do if [ "$a" = accepted ]; then accepted=(-Dstart.accepted=1); else extras+=("$a"); fi; done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart=1 "${accepted[@]}" -Dstart.extras="$(IFS=,; echo "${extras[*]}")"
cat target/start/screen.txt
echo "screenshot: target/start/screen.png"
