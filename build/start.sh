#!/usr/bin/env bash
# The start (README): launches the real NoteApp and MainActivity from the launcher intent under
# Robolectric, prints the text that the screen shows and writes target/start/screen.png.
# Arguments are optional: intent extras as key=value (string extras), e.g. _extra_note_id_new_=1,
# and `accepted`: the stored preferences say that the terms are accepted and the language is set;
# `notes`: five sample notes are stored first (src/test/.../SampleNotes.kt);
# `account=EMAIL`: the account picker and sign-in stand-ins answer with that account;
# `drive=FOLDER`: the Drive stand-in (stubs/drive/standin) runs for the start, keeping its files in
# FOLDER; `network=mobile`: the device is on mobile data (else Wi-Fi; online either way, so ads load).
# `pick=FILE` (in any place, once for each picker that a step opens, in order): the photo picker,
# the camera, the document scanner or the audio file picker answers with that file; `pick=` (empty) answers that nothing was picked.
# `speech=WORDS`: the microphone is allowed, and the speech recognizer answers with WORDS and a recording.
# `microphone`: the microphone is allowed (Record audio records; each recording lasts 4 s here).
# `locked=CODE`: the app lock is on with that pattern (dots 0 to 8), `email=ADDRESS` stored too.
# `share=TEXT`: TEXT is first shared to the app (ACTION_SEND to OpenWithActivity); the app starts
# with the intent that the share starts.
# Then steps, carried out in order: click=TEXT, longclick=TEXT, tap=X,Y, drag=X1,Y1,X2,Y2 or
# drag=X,Y;X,Y;..., type=TEXT, back.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/deps.sh
extras=(); accepted=(); notes=(); account=(); drive=(); steps=(); picks=(); speech=()
for a in "$@"; do
  if [[ "$a" == pick=* ]]; then if [ -n "${a#pick=}" ]; then picks+=("$(cd "$(dirname "${a#pick=}")" && pwd)/$(basename "${a#pick=}")"); else picks+=(""); fi
  elif [[ "$a" == speech=* ]]; then speech=(-Dstart.speech="${a#speech=}")
  elif [ "$a" = accepted ]; then accepted+=(-Dstart.accepted=1)
  elif [ "$a" = microphone ] && [ ${#steps[@]} -eq 0 ]; then accepted+=(-Dstart.microphone=1)
  elif [ "$a" = notes ] && [ ${#steps[@]} -eq 0 ]; then notes=(-Dstart.notes=1)
  elif [[ "$a" == account=* ]]; then account=(-Dnotes.signin.email="${a#account=}")
  elif [[ "$a" == drive=* ]]; then mkdir -p "${a#drive=}"; drive+=(-Dstart.drive="$(cd "${a#drive=}" && pwd)")
  elif [[ "$a" == network=* ]]; then drive+=(-Dstart.network="${a#network=}")
  elif [ ${#steps[@]} -eq 0 ] && [[ "$a" =~ ^(locked|email|share)= ]]; then accepted+=("-Dstart.${a%%=*}=${a#*=}")
  elif [ ${#steps[@]} -gt 0 ] || [[ "$a" == back || "$a" =~ ^(click|longclick|tap|drag|type)= ]]; then steps+=("$a")
  else extras+=("$a"); fi
done
mkdir -p target/start; rm -f target/start/screen* target/start/picks.txt
printf '%s\n' "${steps[@]}" > target/start/steps.txt
[ ${#picks[@]} -eq 0 ] || printf '%s\n' "${picks[@]}" > target/start/picks.txt
rc=0
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart=1 "${accepted[@]}" "${notes[@]}" "${account[@]}" "${drive[@]}" "${speech[@]}" \
  -Dstart.extras="$(IFS=,; echo "${extras[*]}")" -Dstart.steps="$PWD/target/start/steps.txt" -Dstart.picks="$PWD/target/start/picks.txt" >target/start/mvn.log 2>&1 || rc=$?
if [ -f target/start/screen.txt ]; then cat target/start/screen.txt; else cat target/start/mvn.log; fi
[ $rc -eq 0 ] || { grep -m1 -o 'step [0-9]* (.*): not found on screen' target/start/mvn.log || tail -20 target/start/mvn.log; }
echo "screenshot: target/start/screen.png"
exit $rc
